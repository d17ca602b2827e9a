/*
 * Accepts null, an empty path and a path that does not exist. A non-String value fails. An
 * existing non-directory passes if File.canWrite is true, and a directory passes if a temporary
 * file can be created in it.
 */
package com.melletec.validation;

import java.io.File;
import java.io.IOException;

import org.hibernate.mapping.Property;
import org.hibernate.validator.PropertyConstraint;
import org.hibernate.validator.Validator;

public class ReadWriteFileValidator implements Validator<ReadWriteFile>, PropertyConstraint{
	@Override
	public boolean isValid(Object value) {
		if(value==null){
			return(true);
		}

		if(!(value instanceof String)){
			return(false);
		}
		
		String filePath = (String)value;
		
		File file = new File(filePath);
		
		if(filePath.length()==0 || file.exists()==false){
			return(true);
		}

		if(file.isDirectory()!=true){
			return(file.canWrite());
		}
		
		// a directory is writable if a temporary file can be created in it
		try{
			// The temporary file is removed before returning true.
			File tmpFile = File.createTempFile("rw_validator", null, file);
			if(tmpFile.canWrite()==false){
				return(false);
			}
			
			tmpFile.delete();
			
			return(true);
		}catch(IOException e){
			return(false);
		}
	}
	
	public void apply(Property propertyConstraint) {
	}
	
	@Override
	public void initialize(ReadWriteFile arg0) {
	}	
}
