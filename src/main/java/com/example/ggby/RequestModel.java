/*
 * Class with no fields or methods; an instance carries no data.
 */
package com.example.ggby;

public final class RequestModel {
}
