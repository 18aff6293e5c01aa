/*
 * Decides whether a licence period is in force by checking one moment against a start and an end
 * date. Callers build an instance with the public factory, which turns year, month and day numbers
 * into Calendar values, and then ask licenceAgree() for the result.
 */
package com.quateria.kingssmith2.utils.timeLicencer;

import java.util.Calendar;

public class TimeLicencer {
    /**
     * This is read once, when the object is built, so licenceAgree() always compares against the
     * construction moment rather than the time of each call.
     */
    private final Calendar now = Calendar.getInstance();
    private final Calendar licenceStart;
    private final Calendar licenceEnds;


    private TimeLicencer(Calendar startLicence, Calendar endLicence) {
        this.licenceStart = startLicence;
        this.licenceEnds = endLicence;
    }

    private static TimeLicencer fromDatums(Calendar startLicence, Calendar endLicence){
        return new TimeLicencer(startLicence, endLicence);
    }

    /**
     * Calendar.set takes a zero-based month, so 0 is January. The hour, minute and second keep the
     * current time of day from getInstance().
     */
    public static TimeLicencer fromDatums(int startYear, int startMonth, int startDay,
                                          int endYear, int endMonth, int endDay){
        Calendar startLicence = Calendar.getInstance();
        startLicence.set(startYear, startMonth, startDay);
        Calendar endLicence = Calendar.getInstance();
        endLicence.set(endYear, endMonth, endDay);
        return fromDatums(startLicence,endLicence);
    }

    public boolean licenceAgree(){
        // Both comparisons are strict, so a moment exactly equal to the start or the end counts as
        // outside the licence.
        if(now.after(licenceStart)&&now.before(licenceEnds)){
            return true;
        }
        return false;
    }

}
