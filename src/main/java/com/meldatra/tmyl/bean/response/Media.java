/*
 * A class with no fields, so its instances carry no data.
 */
package com.meldatra.tmyl.bean.response;

public class Media {
}
