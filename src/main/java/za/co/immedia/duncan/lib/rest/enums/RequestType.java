/*
 * Enumerates the two request kinds modelled here: GET and POST.
 */
package za.co.immedia.duncan.lib.rest.enums;

public enum RequestType {
    GET, POST
}
