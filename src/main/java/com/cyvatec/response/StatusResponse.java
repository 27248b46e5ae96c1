/*
 * Adds nothing, so it carries only the base status, headers, exception, offsets and errors.
 */
package com.cyvatec.response;

public class StatusResponse extends BaseResponse {
}
