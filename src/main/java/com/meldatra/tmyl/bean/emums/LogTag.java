/*
 * Lists four log levels; their ordinal() values follow the declared order INFO, DEBUG, WARN,
 * ERROR.
 */
package com.meldatra.tmyl.bean.emums;

public enum LogTag {

    INFO,
    DEBUG,
    WARN,
    ERROR

}
