/*
 * The class has no setters, so code stays 0 and uuid null unless something fills them from
 * outside.
 */
package api;

/**
 * The server's answer to a device registration: code 1 with the device's uuid.
 */
public class RegisterResponse {
    private int code;
    private String uuid;

    public int getCode() {
        return code;
    }

    public String getUuid() {
        return uuid;
    }
}
