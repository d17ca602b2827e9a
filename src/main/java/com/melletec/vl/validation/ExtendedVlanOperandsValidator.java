/*
 * Checks the operand text of an extended VLAN access rule in two passes. validationWithOpType
 * checks only the shape that the operand type asks for (one value, a range, a value and mask, or a
 * list). validationWithRuleId splits the text on that type's separator and checks each part
 * against the rule id. Both passes add a translated InvalidValue to the caller's list on failure
 * and return false. The split in the second pass assumes the text already has the shape the first
 * pass checks.
 */
package com.melletec.vl.validation;

import com.melletec.gui.Internationalizer;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.gui.util.VlGUIValidation;

import java.util.List;

import javax.swing.JComponent;

import org.hibernate.validator.InvalidValue;

/**
 * Checks the operands text of a VLAN extended access rule. The operand forms follow the operand
 * type (BrzaccVLVlanExtendedAccessRuleOpType): a value ("10.0.0.1", "00-20-D6-01-02-03", "8080"),
 * a range ("1000-2000"), a value and mask ("10.0.0.0/255.255.255.0") or an enumeration of values
 * ("6,17"). Each operand value must then suit the rule id: a MAC address, an IPv4 address, a port
 * (0-65535) or an IP protocol (0-255).
 */
public final class ExtendedVlanOperandsValidator {

    private static final Internationalizer i18n = Internationalizer.getInternationalizer("com.melletec.vl.validation");

    // operand types, as in BrzaccVLVlanExtendedAccessRuleOpType
    private static final int OP_TYPE_VALUE = 1;
    private static final int OP_TYPE_RANGE = 2;
    private static final int OP_TYPE_MASK = 3;
    private static final int OP_TYPE_ENUMERATION = 4;

    // rule ids, as in BrzaccVLVlanExtendedAccessRuleId
    private static final int SOURCE_MAC_ADR = 2;
    private static final int DEST_MAC_ADR = 3;
    private static final int SOURCE_IP_ADR = 4;
    private static final int DEST_IP_ADR = 5;
    private static final int SOURCE_UDP_PORT = 6;
    private static final int DEST_TCP_PORT = 9;
    private static final int IP_PROTOCOL = 10;

    /**
     * Accepts either a dash-separated MAC (six hex pairs) or any run of hex digits, dots and
     * colons. The meaning of the value is checked later in suitsRuleId.
     */
    private static final String VALUE = "([0-9A-Fa-f]{2}(-[0-9A-Fa-f]{2}){5}|[0-9A-Fa-f.:]+)";
    /**
     * Leaves out the dashed MAC form, because the dash is the range separator here.
     */
    private static final String PLAIN = "[0-9A-Fa-f.:]+";

    private ExtendedVlanOperandsValidator() {
    }

    public static boolean valueValidation(String operand) {
        return null != operand && operand.matches(VALUE);
    }

    public static boolean rangeValidation(String operand) {
        // For example, "1000-2000" matches, but a range written with dashed MACs does not.
        return null != operand && operand.matches(PLAIN + "-" + PLAIN);
    }

    public static boolean valueMaskValidation(String operand) {
        return null != operand && operand.matches(VALUE + "/" + VALUE);
    }

    public static boolean enumerationValidation(String operand) {
        // The trailing "+" requires at least two values, so "6" alone fails and "6,17" passes.
        return null != operand && operand.matches(VALUE + "(," + VALUE + ")+");
    }

    /**
     * The operands must have the form of the operand type; otherwise an invalid value is added.
     */
    public static boolean validationWithOpType(String operands, int opType, JComponent comp, String fieldLabel,
                                               List<InvalidValue> invalidValues) {
        boolean isValid;
        switch (opType) {
        case OP_TYPE_VALUE:
            isValid = valueValidation(operands);
            break;
        case OP_TYPE_RANGE:
            isValid = rangeValidation(operands);
            break;
        case OP_TYPE_MASK:
            isValid = valueMaskValidation(operands);
            break;
        case OP_TYPE_ENUMERATION:
            isValid = enumerationValidation(operands);
            break;
        // An operand type outside 1 to 4 always fails.
        default:
            isValid = false;
        }
        if (!isValid) {
            VlGUIValidation.createInvalidValue(invalidValues,
                    i18n.translateString("ExtendedVlanOperandsValidator.invalidOperandsForOpType"), comp, fieldLabel, operands);
        }
        return isValid;
    }

    /**
     * Each value of the operands (split by the operand type) must suit the rule id. Rule ids
     * without operands (no rule, default) accept anything.
     */
    public static boolean validationWithRuleId(String operands, Integer ruleId, int opType, JComponent comp,
                                               String fieldLabel, List<InvalidValue> invalidValues) {
        // The enumeration type and any unknown type both split on ",".
        String separator = opType == OP_TYPE_RANGE ? "-" : opType == OP_TYPE_MASK ? "/" : ",";
        // Calls split, so operands must not be null unless the type is a single value. ruleId must
        // not be null either, because of the later intValue() calls.
        String[] values = opType == OP_TYPE_VALUE ? new String[] {operands} : operands.split(separator);
        boolean isValid = true;
        for (String value : values) {
            // Once a value fails, the && short-circuits and suitsRuleId is not called for the
            // remaining values.
            isValid = isValid && suitsRuleId(value, ruleId.intValue());
        }
        // Ids from 6 upward cover the port ids and IP protocol, whose values were already checked
        // to be digits. For example, "2000-1000" fails here.
        if (isValid && opType == OP_TYPE_RANGE && ruleId.intValue() >= SOURCE_UDP_PORT) {
            // a port or protocol range must not run backwards
            isValid = Integer.parseInt(values[0]) <= Integer.parseInt(values[1]);
        }
        if (!isValid) {
            VlGUIValidation.createInvalidValue(invalidValues,
                    i18n.translateString("ExtendedVlanOperandsValidator.invalidOperandsForRuleId"), comp, fieldLabel, operands);
        }
        return isValid;
    }

    private static boolean suitsRuleId(String value, int ruleId) {
        switch (ruleId) {
        case SOURCE_MAC_ADR:
        case DEST_MAC_ADR:
            // Removes dashes and colons, so "00-20-D6-01-02-03" and "00:20:D6:01:02:03" both
            // become 12 hex digits.
            return value.replaceAll("[-:]", "").matches("[0-9A-Fa-f]{12}");
        case SOURCE_IP_ADR:
        case DEST_IP_ADR:
            return IPv4Validator.isIp(value);
        case IP_PROTOCOL:
            return isNumberIn(value, 255);
        default:
            // Every id from 6 to 9, not only the two named ones, is checked as a port. Ids outside
            // the listed cases, such as 1 or 11, accept any value.
            if (ruleId >= SOURCE_UDP_PORT && ruleId <= DEST_TCP_PORT) {
                return isNumberIn(value, 65535);
            }
            return true;
        }
    }

    private static boolean isNumberIn(String value, int max) {
        // Limiting the input to five digits keeps parseInt from overflowing. "99999" passes the
        // pattern but fails the max check. Leading zeros such as "0080" are accepted.
        return value.matches("\\d{1,5}") && Integer.parseInt(value) <= max;
    }
}
