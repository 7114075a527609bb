/*
 * Declares no fields or methods, so an instance carries only what Object provides.
 */
package com.example.fanrun.model;

public class GetOrderContent {
}
