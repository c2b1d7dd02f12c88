/*
 * Enumerates three error categories: none, connection and API.
 */
package za.co.immedia.duncan.lib.rest.enums;

public enum ErrorTypes {
    NONE, CONNECTION, API
}
