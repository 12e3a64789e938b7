/*
 * Meeting kinds as string constants. MeetingTypeDef is kept only in source and lets Android lint
 * check that a String holds one of them.
 */
package com.garvivan.mwcapp.beans;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MeetingType {
    String MEETING_PHISICAL = "physical";
    String MEETING_VIRTUAL = "virtual";

    @StringDef({MEETING_PHISICAL, MEETING_VIRTUAL})
    @Retention(RetentionPolicy.SOURCE)
    @interface MeetingTypeDef {
    }
}
