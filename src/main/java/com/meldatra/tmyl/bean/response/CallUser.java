/*
 * A serializable class with no fields, so its instances carry no data.
 */
package com.meldatra.tmyl.bean.response;

import java.io.Serializable;

public class CallUser implements Serializable {
}
