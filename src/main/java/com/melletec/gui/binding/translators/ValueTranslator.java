package com.melletec.gui.binding.translators;

/**
 * The class ValueTranslator is responsible for converting value for mo bean property to the ui bean property and contra
 * 
 * @param <BeanClass> value according to type of bean property class
 * @param <UIBeanClass> value that will be displayed at UI component
 */
public interface ValueTranslator<BeanClass, UIBeanClass> {

    /**
     * Convert value from MO bean to value at UI bean
     * 
     * @param beanValue value at MO bean
     * @return value at UI bean
     * @throws TranslateException
     */
    public UIBeanClass convertToUIValue(BeanClass beanValue) throws TranslateException;

    /**
     * Convert value from UI bean to value at MO bean
     * 
     * @param uiBeanValue value at UI bean
     * @return value at MO bean
     * @throws TranslateException
     */
    public BeanClass convertToBeanValue(UIBeanClass uiBeanValue) throws TranslateException;
    
}
