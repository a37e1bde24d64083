/*
 * Holds an integer code and a text message as public fields and has no behavior.
 */
package kr.talmeno.kindergarten.base;

public class BaseModel {
    public int code;
    public String message;
}
