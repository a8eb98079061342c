/*
 * Empty class: it declares no members and extends only Object.
 */
package com.solnerio.sdk.exception;

public class MyException {

}
