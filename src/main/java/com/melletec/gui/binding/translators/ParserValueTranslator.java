/*
 * Converts a bean value to text with toString, and converts text back by asking BeanFactory for a
 * beanClass instance built from a String argument. Blank or null text maps to null, and a null
 * bean value maps to null. Every failure from BeanFactory is reported as TranslateException.
 */
package com.melletec.gui.binding.translators;

import com.melletec.util.BeanFactory;

import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;

/**
 * Parser Translator uses to transform <code>Object</code> value from bean to the <code>String</code> represented with
 * help of toString() method and to the opposite side
 * 
 * @param <BeanClass> bean property class
 */
public class ParserValueTranslator<BeanClass> implements ValueTranslator<BeanClass, String> {

    private static final Logger logger = Logger.getLogger(ParserValueTranslator.class);

    /**
     * Class handed to BeanFactory, together with String as the argument type, for every conversion
     * from text to a bean value.
     */
    private Class beanClass;

    public ParserValueTranslator(Class beanClass) {
        this.beanClass = beanClass;
    }

    public String convertToUIValue(BeanClass beanValue) {
        if (beanValue == null) {
            return null;
        }
        return beanValue.toString();
    }

    @SuppressWarnings("unchecked")
    public BeanClass convertToBeanValue(String propertyValue) throws TranslateException {
        boolean sendNull = false;
        try {
            // Null, empty or whitespace-only text yields null without calling BeanFactory.
            if (propertyValue == null || propertyValue.trim().length() == 0) {
                sendNull = true;
            } else {
                return (BeanClass) BeanFactory.newInstance(beanClass, String.class, propertyValue);
            }
        }catch(IllegalArgumentException iae) {
            throw new TranslateException(iae);
        }catch(SecurityException se) {
            throw new TranslateException(se);
        }catch (InstantiationException ie) {
            throw new TranslateException(ie);
        }
        catch (IllegalAccessException iae) {
            throw new TranslateException(iae);
        }catch (InvocationTargetException ite) {
            throw new TranslateException(ite.getCause());
        }catch (NoSuchMethodException nsme) {
            throw new TranslateException(nsme);
        }catch (Throwable th) {
            throw new TranslateException(th);
        }
        // Reached only for blank input, because the non-blank branch either returns or throws.
        if (sendNull) {
            return null;
        }
        return null;
    }

}
