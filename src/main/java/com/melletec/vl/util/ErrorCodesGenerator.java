package com.melletec.vl.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * This utility converts the firmware error codes file (_errorCodes_.h)
 * into a Resources.properties file, using the fixed paths below.
 *
 */
public class ErrorCodesGenerator
{
    public static void main(String[] args) throws IOException
    {
        String inPath = "c:\\work\\ExampleCorp\\current\\VL 5.2\\Firmware\\5.2\\5.2.6\\_errorCodes_.h";
        String outPath = "c:\\work\\ExampleCorp\\current\\VL 5.2\\Firmware\\5.2\\5.2.6\\Resources.properties";

        BufferedReader filein  = new BufferedReader(new FileReader(inPath));
        BufferedWriter fileout = new BufferedWriter(new FileWriter(outPath));
        String currentLine = null;
        String left = null;
        String middle = null;
        String right = null;

        // Each DECLARE_ERROR(NAME, ERR_CODE, "text") line becomes "NAME = CODE - text". For
        // example, DECLARE_ERROR(E1, ERR_TIMEOUT, "Timed out") gives "E1 = TIMEOUT - Timed out".
        while ((currentLine = filein.readLine()) != null)
        {
            if (currentLine.indexOf("DECLARE_ERROR") == -1)
            {
                continue; //skip lines with no code
            }
            // replace expressions before splitting the line
            currentLine = currentLine.replace("DECLARE_ERROR(", "");
            currentLine = currentLine.replace(")", "");
            String[] results = currentLine.split(",", 3);

            left = results[0].trim();  //Note that when each line is read,
            middle = results[1].trim().replace("ERR_", ""); //the data is put in a 3-element
            right = results[2].trim();  // array whose elements hold the data.
            // Drops the first and last characters, which are the quotes around the message.
            right = right.substring(1, right.length()-1);

            // Lines always end with CRLF, whatever the platform.
            fileout.write(left + " = " + middle + " - " + right + "\r\n");
        }

        fileout.close();
        filein.close();

    }
}
