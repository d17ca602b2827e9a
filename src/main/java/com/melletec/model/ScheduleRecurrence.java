/*
 * Holds one schedule's repeat rule as a JPA entity in BwScheduleRecurrence: a type, four integer
 * parameters whose meaning depends on the type, and an end condition. The editor moves the type
 * and parameters together through getValues and setValues, and the end condition through
 * setEndValues. resetParams clears only the four parameters.
 */
package com.melletec.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * How a schedule repeats. type: 0 none, 1 minutes, 2 hours, 3 days, 4 weeks, 5 months. The
 * parameters are the values of the recurrence panel, [type, param1, param2, param3, param4]:
 * param2 is the interval; weekly and monthly use param1 as mode, param3 as day and param4 as
 * second interval. endType: 0 never, 1 after endOcurrences runs, 2 at endDate.
 */
@Entity
@Table(name = "BwScheduleRecurrence")
public class ScheduleRecurrence implements Serializable {

    private static final long serialVersionUID = -8187005164779216367L;

    private long id;
    /**
     * type and endType both default to 0, so a new object means "no repeat, never ends", which is
     * a one-off run.
     */
    private Integer type = 0;
    private Integer param1;
    private Integer param2;
    private Integer param3;
    private Integer param4;
    private Integer endType = 0;
    private Date endDate;
    /**
     * Spelled endOcurrences, and that spelling is also the persistent property name.
     */
    private Integer endOcurrences;

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getParam1() {
        return param1;
    }

    public void setParam1(Integer param1) {
        this.param1 = param1;
    }

    public Integer getParam2() {
        return param2;
    }

    public void setParam2(Integer param2) {
        this.param2 = param2;
    }

    public Integer getParam3() {
        return param3;
    }

    public void setParam3(Integer param3) {
        this.param3 = param3;
    }

    public Integer getParam4() {
        return param4;
    }

    public void setParam4(Integer param4) {
        this.param4 = param4;
    }

    public Integer getEndType() {
        return endType;
    }

    public void setEndType(Integer endType) {
        this.endType = endType;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Integer getEndOcurrences() {
        return endOcurrences;
    }

    public void setEndOcurrences(Integer endOcurrences) {
        this.endOcurrences = endOcurrences;
    }

    /**
     * The panel values: type first, then the four parameters.
     */
    @Transient
    public Integer[] getValues() {
        // Builds a new array on every call, so changing the array does not change this object. For
        // example, a weekly rule gives {4, mode, interval, day, second interval}.
        return new Integer[] {type, param1, param2, param3, param4};
    }

    /**
     * Takes the panel values as getValues gives them; a null array leaves everything unchanged.
     */
    public void setValues(Integer[] values) {
        // A non-null array needs at least five elements. A shorter one throws
        // ArrayIndexOutOfBoundsException only after the earlier fields are already assigned; for
        // example, length 3 sets type, param1 and param2, then fails.
        if (values == null)
            return;
        type = values[0];
        param1 = values[1];
        param2 = values[2];
        param3 = values[3];
        param4 = values[4];
    }

    public void resetParams() {
        // Leaves type and the end values untouched.
        param1 = null;
        param2 = null;
        param3 = null;
        param4 = null;
    }

    public void setEndValues(int endType, Date endDate, Integer endOcurrences) {
        // endType arrives as an int, so it is never null after this call, while endDate and
        // endOcurrences may still be null.
        this.endType = endType;
        this.endDate = endDate;
        this.endOcurrences = endOcurrences;
    }
}
