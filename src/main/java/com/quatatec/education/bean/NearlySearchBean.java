/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.quatatec.education.bean;

public class NearlySearchBean {
}
