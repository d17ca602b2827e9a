/*
 * Implements the WeakLengthMultipleMatch constraint: initialize copies min, max and values from
 * the annotation and must run before isValid. Null passes, non-String values fail, and a String
 * fails only when its length is outside min..max and it matches none of values.
 */
package com.melletec.vl.validation;

import java.io.Serializable;

import org.hibernate.validator.Validator;

public class WeakLengthMultipleMatchValidator implements Validator<WeakLengthMultipleMatch>, Serializable {
   private int max;
   private int min;
   private String[] values;

   public boolean isValid(Object value) {
      if ( value == null ) {
         return true;
      }
      if ( value instanceof String ) {
         int len = ( (String) value ).length();
         // With min 3, max 5 and values {"ab"}, "ab" passes despite its length of 2.
         if ((len < min || len > max) && !equalsValues((String) value)) {
        	 return false;
         }
         else{
        	 return true;
         }
      }
      else {
         return false;
      }
   }

   public boolean equalsValues(String value) {
	   boolean res = false;
	   for (Integer i = 0; i < values.length; i = i+1){
		   if (values[i].equals(value)) {
			   res = true;
		   }
	   }
	   return res;
   }
   
   public void initialize(WeakLengthMultipleMatch parameters) {
      max = parameters.max();
      min = parameters.min();
      values = parameters.values();
   }
}
