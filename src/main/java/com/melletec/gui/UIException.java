/*
 * Exception built from an i18n name and key, with optional serializable parameters, passed to
 * AbstractI18nException. displayError and displayAlert show getMessage() in an error or alert
 * message box.
 */
package com.melletec.gui;

import com.melletec.util.MessageBox;

import java.io.Serializable;

public final class UIException extends AbstractI18nException {

    public UIException(String i18nName, String i18nKey) {
        super(i18nName, i18nKey);
    }

    public UIException(String i18nName, String i18nKey,
                       Serializable[] i18nParams) {
        super(i18nName, i18nKey, i18nParams);
    }

    public void displayError() {
        MessageBox.Error.quickShow(getMessage());
    }

    public void displayAlert() {
        MessageBox.Alert.quickShow(getMessage());
    }

}
