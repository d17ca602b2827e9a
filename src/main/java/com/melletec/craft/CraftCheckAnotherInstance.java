/*
 * Keeps one Craft process running per machine by talking to other instances over local TCP. start
 * first probes ports 7811, 7912 and 8013 in that order by sending QUESTION. A RESPONSE reply means
 * another instance is running, so this process logs and exits with status 1, and it shows a dialog
 * first when the peer also sent NOPARENT. If probing ends in ERROR, start binds a server on the
 * first free port of those three, and its per-connection threads answer probes and raise the frame
 * given to setParent. stop closes that server.
 */
package com.melletec.craft;

import com.melletec.gui.Internationalizer;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class CraftCheckAnotherInstance {
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftCheckAnotherInstance.class);

    private static final Logger logger = Logger.getLogger(CraftCheckAnotherInstance.class);
    
    /**
     * Created lazily by getInstance on the first call; later calls return this same object.
     */
    private static CraftCheckAnotherInstance instance;
    private CraftServerSocket css;
    private Frame parent;

    private CraftCheckAnotherInstance(){
        
    }
    
    public static CraftCheckAnotherInstance getInstance() {
       if ( instance == null ) {
           instance = new CraftCheckAnotherInstance();
       }
       return instance;
    }
    
    /**
     * Each server thread reads this when a probe arrives, so it can be set after start; while it
     * is null or hidden, probes get NOPARENT and the other process shows a dialog.
     */
    public void setParent(JFrame parent) {
        this.parent = parent;
    }
    
    public void start() {
        
        // Holds the outcome of the last port tried: a failed connection sets ERROR, a connected
        // peer with the wrong reply sets BAD_SERVER, and only a matching reply ends the loop
        // early. Example: 7811 refused, 7912 wrong reply, 8013 refused ends as ERROR and a server
        // is opened; 7811 and 7912 refused, 8013 wrong reply ends as BAD_SERVER and no server is
        // opened.
        int errorCode = ERROR;
        
        String ports = "";
        int iPort = 0;
        // try to contact already started instance(s)...
        loop1:
        for ( int step = 0; step < numIterations; step++ ) {
            // With port 7811 and step 101, the three candidates are 7811, 7912 and 8013.
            iPort = port + step * portStep;
            ports = ports + " "  + iPort;
            try {
                CraftClientSocket ccs = new CraftClientSocket(iPort);
                switch (ccs.talk()) {
                case 1:
                    errorCode = ANOTHER_INSTANCE;
                    break loop1; // found already running instance
                case 2:
                    errorCode = ANOTHER_INSTANCE_DIALOG;
                    break loop1; // found already running instance
                default:
                    errorCode = BAD_SERVER; // connected, but wrong server
                    break;
                }
            } catch ( Exception e ) {
                errorCode = ERROR;
            }
        }
        // A server is opened only when the last probe failed to connect; BAD_SERVER skips this,
        // and start falls through to the default log message.
        if (errorCode == ERROR ) {
            // try to open server...
            loop2:
            for ( int step = 0; step < numIterations; step++ ) {
                iPort = port + step * portStep;
                try {
                    // A bind failure, such as a port already in use, moves on to the next
                    // candidate; if all three fail, errorCode stays ERROR.
                    css = new CraftServerSocket(iPort);
                    // Accepting runs on its own thread, so start returns while the server keeps
                    // listening.
                    css.start();
                    errorCode = NO_ERROR;
                    break loop2;
                } catch ( Exception e ) {
                    // error - try with other port
                }
            }
        }
        
        final String msg = i18n.translateString("ErrorStartingApplication");
        // iPort is the last port tried: the bound port for NO_ERROR, and the port that answered
        // for the other-instance cases.
        switch ( errorCode ) {
        case NO_ERROR:
            logger.info("Another Instance not found. Starting Craft on port " + iPort + " ...");
            break;
        case ANOTHER_INSTANCE:
            logger.info(msg + " "  + i18n.translateString("AnotherInstance") + " port:" + iPort );
            // Ends the whole JVM with status 1; the peer's server thread has already restored and
            // raised its visible window.
            System.exit(1);
            break;
        case ANOTHER_INSTANCE_DIALOG:
            // The peer has no visible window to raise, so the user is told here instead; the icon
            // comes from CraftMain2's class resources.
            JOptionPane.showMessageDialog(null, i18n.translateString("AnotherInstance"), msg, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(CraftMain2.class.getResource("frameIcon.gif")));
            logger.info(msg + " "  + i18n.translateString("AnotherInstance") + " port:" + iPort );
            System.exit(1);
            break;
        default:
            logger.info("Another Instance not found. Can't create Server Socket Starting Craft...");
            break;
        }
        
    }
    
    /**
     * Does nothing if start never opened a server.
     */
    public void stop() {
        if ( css != null ) {
            css.end();
        }
    }

    private final int port = 7811;
    private final int portStep = 101;
    private final int numIterations = 3;
    
    /**
     * Handshake strings shared by both sides; each side reads exactly the length of the string it
     * expects and compares whole strings.
     */
    private static final String QUESTION = "9120ue8hdsfs0*(@Y!(*";
    private static final String RESPONSE = "oidsfb834^@&jos)@-128";
    private static final String NOPARENT = "82hrdso;ljx9";

    /**
     * Outcome codes for start; only ANOTHER_INSTANCE and ANOTHER_INSTANCE_DIALOG end the process.
     */
    private static final int NO_ERROR = 0;
    private static final int ERROR = 1;
    private static final int BAD_SERVER = 2;
    private static final int ANOTHER_INSTANCE = 3;
    private static final int ANOTHER_INSTANCE_DIALOG = 4;
    
    /**
     * Accept loop on its own thread; each connection is handed to a new CraftServerSocketThread
     * for the handshake.
     */
    private class CraftServerSocket extends Thread {
        
        ServerSocket serverSocket;
        
        public CraftServerSocket(int port) throws Exception {
            try {
                // A backlog of 0 makes ServerSocket use its default queue length; binding to
                // getLocalHost matches the address the client side connects to.
                serverSocket = new ServerSocket(port, 0, InetAddress.getLocalHost());
            } catch ( Exception e ) {
                throw e;
            }
        }

        public void run(){
            try {
                // Loops until end closes the socket, which makes accept throw SocketException and
                // ends the thread.
                while (true)
                    new CraftServerSocketThread(serverSocket.accept()).start();
            } catch (SocketException e){
                // normal because of socket.accept and socket.close
            } catch (Exception e) {
                e.printStackTrace();
            }            
        }
        
        public void end() {
            try {
                serverSocket.close();
            } catch ( Exception e ) {
                // do nothing
            }
        }
    }

    public class CraftServerSocketThread extends Thread {
        private Socket socket = null;

        public CraftServerSocketThread(Socket socket) {
            super("CraftServerSocket");
            this.socket = socket;
        }

        public void run() {

            try {
                // print does not trigger this PrintWriter's autoflush, so replies are sent when
                // out is closed below.
                PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        socket.getInputStream()));
                
                int readLen = QUESTION.length();
                char[] readFromClient = new char[readLen];
                // A short read or a different string gets no reply and the connection is simply
                // closed, which the client sees as return value 0.
                if ( in.read(readFromClient, 0, readLen) == readLen ) {
                    if ( QUESTION.equals(String.valueOf(readFromClient)) ) {
                        out.print(RESPONSE);
                        // A visible frame is restored from minimized and raised, and only RESPONSE
                        // is sent; otherwise NOPARENT follows RESPONSE.
                        if ( parent != null && parent.isVisible() ) {
                            parent.setState(Frame.NORMAL);
                            parent.toFront();
                        } else {
                            out.print(NOPARENT);
                        }
                    }
                }
                
                out.close();
                in.close();
                socket.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private class CraftClientSocket {
        int port;
        
        public CraftClientSocket(int port) throws Exception{
            this.port = port;
        }

        /**
         * Returns 0 for no reply or a wrong one, 1 for RESPONSE alone, and 2 for RESPONSE followed
         * by NOPARENT; connection and timeout errors are rethrown, and start treats them as ERROR.
         */
        public int talk() throws Exception {
            int ret = 0;
            try {
                Socket socket = new Socket(InetAddress.getLocalHost(), port);
                // A server that stays silent must not hold up startup; the timeout counts as a failed probe.
                socket.setSoTimeout(5000);
                PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));

                out.print(QUESTION);
                out.flush();

                int readLen = RESPONSE.length();
                char[] readFromServer = new char[readLen];
                if ( in.read(readFromServer, 0, readLen) == readLen ) {
                    if ( RESPONSE.equals(String.valueOf(readFromServer)) ) {
                        ret = 1; // running instance of Craft found...
                        readLen = NOPARENT.length();
                        readFromServer = new char[readLen];
                        // When the server raised its window it closes right after RESPONSE, so
                        // this read comes back short and ret stays 1.
                        if ( in.read(readFromServer, 0, readLen) == readLen ) {
                            if ( NOPARENT.equals(String.valueOf(readFromServer)) ) {
                                ret = 2; // no main window, dialog message
                            }
                        }
                    }
                }
                
                out.close();
                in.close();
                socket.close();
            } catch ( Exception e ) {
                throw e;
            }
            return ret;
        }
    }
    
}
