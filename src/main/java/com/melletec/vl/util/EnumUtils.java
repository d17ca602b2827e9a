/*
 * Turns enum constants into ComboItems for Swing lists. Each item's value comes from the
 * constant's reflected value() method, and its text is the translated toString(). Lists leave out
 * any constant named "unexpectedValue". The class also fills combo boxes, and it builds
 * ValueTranslators that turn numeric bean values into translated text and back; these are cached
 * per enum class. It relies on each enum having value(), and for translators a static
 * fromValue(int). The translator is picked either by a fixed prefix, by the enum's package, or by
 * the enum class.
 */
package com.melletec.vl.util;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.translators.TranslateException;
import com.melletec.gui.binding.translators.ValueTranslator;
import com.melletec.ui.components.ComboItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;

public class EnumUtils
{
    /**
     * Shared translator used by getComboItems(Enum[]), getComboItem, getTranslatedName and the
     * translators' UI conversion.
     */
    public static final Internationalizer i18n = Internationalizer.getInternationalizer("com.melletec.vl.mo.sul.constants.");
    /**
     * Maps each enum class to one translator. Every access is synchronized on the map itself.
     */
    private static final Map<Class<? extends Enum>, ValueTranslator<Number, Object>> vtCache = new HashMap<Class<? extends Enum>, ValueTranslator<Number, Object>>();

    public static ComboItem[] getComboItems(Enum[] enumValues)
    {
        return getComboItems(enumValues, i18n);
    }

    /**
     * Removes existing items first, so repeated calls replace the list instead of adding to it.
     */
    public static void fillComboFromEnum(JComboBox combo, Enum<?>[] enumValues)
    {
        combo.removeAllItems();
        Internationalizer dynamicI18n = getI18nForEnumValues(enumValues);
        ComboItem[] items = getComboItems(enumValues, dynamicI18n);
        for(ComboItem comboItem: items)
        {
            combo.addItem(comboItem);
        }
    }

    /**
     * Takes the enum class from the first element, so the array must not be empty.
     */
    private static Internationalizer getI18nForEnumValues(Enum<?>... enumValues) {
        Internationalizer dynamicI18n = getI18nForEnumClass(enumValues[0].getDeclaringClass());
        return dynamicI18n;
    }

    /**
     * An enum in package a.b gets the translator for the prefix "a.b.".
     */
    public static Internationalizer getI18nForEnumClass(Class<? extends Enum<?>> enumClass) {
        String packageName = enumClass.getPackage().getName();
        Internationalizer dynamicI18n = Internationalizer.getInternationalizer(packageName + ".");
        return dynamicI18n;
    }

    public static ComboItem[] getComboItems(Enum[] enumValues, Internationalizer i18n)
    {
        // A null array gives back null, not an empty array.
        if(enumValues == null)
            return null;

        // One slot fewer than the constants, sized for exactly one "unexpectedValue" constant
        // being skipped.
        ComboItem[] comboItems = new ComboItem[enumValues.length-1];
        int i = 0;
        try
        {
            for(Enum en:enumValues){
                if(!en.name().equals("unexpectedValue")){
                    // value() is looked up by reflection on each constant. Any reflection failure
                    // is rethrown as a RuntimeException.
                    Method value = en.getClass().getMethod("value");
                    comboItems[i++] = new ComboItem(value.invoke(en), i18n.translateString(en.toString()));
                }
            }
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
        return comboItems;
    }


    // same as above, but a single entry version
   public static ComboItem getComboItem(Enum enumValue) {
        ComboItem comboItem = null;
        try
        {
            Method value = enumValue.getClass().getMethod("value");
            comboItem = new ComboItem(value.invoke(enumValue), i18n.translateString(enumValue.toString()));
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
        return comboItem;
    }
    /**
     * Get combo items from an enumeration class - used for list selection - "unexpectedValue" is never included.
     * We also add an empty ComboItem as a first element - to allow for nullability.
     */
    public static ComboItem[] getComboItemsForMultiple(Class<? extends Enum> enumClass)
    {
        // For an enum with three listable constants this returns four items, with the blank item
        // (null value) at index 0.
        ComboItem[] enumItems = getComboItems(enumClass);
        ComboItem[] comboItems = new ComboItem[enumItems.length + 1];
        comboItems[0] = new ComboItem(null, "");
        for(int i = 0;i < enumItems.length;i++){
            comboItems[i + 1] = enumItems[i];
        }
        return comboItems;
    }


    /**
     * Uses the translator for the enum class itself. Reflection failures are printed, and whatever
     * array exists at that point is returned.
     */
    public static ComboItem[] getComboItems(Class<? extends Enum> enumClass)
    {
        ComboItem[] comboItems = new ComboItem[0];
        try
        {
            Internationalizer dynamicI18n = Internationalizer.getInternationalizer(enumClass);
            Method values = enumClass.getMethod("values");
            Enum[] enumValues = (Enum[]) values.invoke(enumClass); // the receiver is ignored for a static method
            if(enumValues == null)
                return null;
            comboItems = new ComboItem[enumValues.length-1];
            int i = 0;
            for(Enum en:enumValues){
                if(!en.name().equals("unexpectedValue")){
                    Method value = en.getClass().getMethod("value");
                    comboItems[i++] = new ComboItem(value.invoke(en), dynamicI18n.translateString(en.toString()));
                }
            }
        }
        catch(SecurityException e1)
        {
            e1.printStackTrace();
        }
        catch(NoSuchMethodException e1)
        {
            e1.printStackTrace();
        }
        catch(IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch(IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch(InvocationTargetException e)
        {
            e.printStackTrace();
        }
        return comboItems;
    }

    /**
     * Matches on display text and returns that item's value as a Number, or null when no text
     * matches. selectedEntry must be non-null.
     */
    private static Number valueOf(ComboItem[] comboItems, Object selectedEntry)
    {
        for (ComboItem combo: comboItems)
        {
            if (selectedEntry.equals(combo.getText()))
                return (Number)combo.getValue();
        }
        return null;
    }

    /**
     * The first call for a class builds a translator with no fixed items and caches it. Later
     * calls return that same instance.
     */
    public static ValueTranslator<Number, Object> getValueTranslator(final Class<? extends Enum> enumClass)
    {
        synchronized (vtCache)
        {
            ValueTranslator<Number, Object> vt = vtCache.get(enumClass);
            if (vt == null)
            {
                vt = getValueTranslator(enumClass, null);
                vtCache.put(enumClass, vt);
            }
            return vt;
        }

    }

    /**
     * With comboItems null, each reverse lookup rebuilds the items from values().
     */
    public static ValueTranslator<Number, Object> getValueTranslator(final Class<? extends Enum> enumClass,
                                                              final ComboItem[] comboItems)
    {
        return new ValueTranslator<Number, Object>()
        {
            // Maps the number through the enum's static fromValue(int), with null treated as 0. A
            // missing fromValue raises AssertionError, and any other failure raises
            // RuntimeException.
            public String convertToUIValue(Number beanValue) throws TranslateException
            {
                try
                {
                    Method fromValue = enumClass.getMethod("fromValue", int.class);
                    int intValue = 0; // a null beanValue is treated as 0
                    if (beanValue != null)
                        intValue = beanValue.intValue();
                    return i18n.translateString(fromValue.invoke(null, intValue).toString());
                }
                catch(NoSuchMethodException e)
                {
                    throw new AssertionError(e);
                }
                catch(Exception e)
                {
                    throw new RuntimeException(e);
                }
            }

            // Numbers pass through unchanged. Anything else is matched against item texts.
            public Number convertToBeanValue(Object uiBeanValue) throws TranslateException
            {
                if (uiBeanValue instanceof Number)
                    return (Number)uiBeanValue;

                if (comboItems == null)
                {
                    try
                    {
                        Method values = enumClass.getMethod("values");
                        // These items use the shared translator, as convertToUIValue does, so a
                        // text produced there maps back to its number.
                        ComboItem[] comboItems1 = getComboItems((Enum[])values.invoke(null));
                        return valueOf(comboItems1, uiBeanValue);
                    }
                    catch(NoSuchMethodException e)
                    {
                        throw new AssertionError(e);
                    }
                    catch(Exception e)
                    {
                        throw new RuntimeException(e);
                    }
                }
                return valueOf(comboItems, uiBeanValue);
            }
        };
    }

    /**
     * Searches the constants by name and returns value() cast to Integer. An unknown name raises
     * IllegalArgumentException.
     */
    public static <T extends Enum> int getValue(Class<T> enumClass, String name) throws Exception
    {
         for (T enumConstant: enumClass.getEnumConstants())
         {
             if (enumConstant.name().equals(name))
             {
                 Method value = enumClass.getMethod("value");
                 return (Integer)value.invoke(enumConstant);
             }
         }
        throw new IllegalArgumentException("Cannot find enumeration constant \"" + name + "\" in class " + enumClass );
    }
    public static String getTranslatedName(Enum enumName) {
        return i18n.translateString(enumName.toString());
    }
    /**
     * Copies the class-based items, without "unexpectedValue" and with no blank entry, into a
     * Vector.
     */
    public static Vector<Object> getFilterCriteriaItems(Class<? extends Enum> enumClass) {
         ComboItem[] cmbItems = getComboItems(enumClass);
        Vector<Object> items = new Vector<Object>();
        for ( int i =0;i<cmbItems.length; i++)
        {
            ComboItem comboItem = cmbItems[i];
            items.add(comboItem);
        }
        return items;
    }
}
