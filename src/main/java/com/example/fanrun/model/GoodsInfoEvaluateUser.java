/*
 * Declares no members, so an instance holds no state beyond its type.
 */
package com.example.fanrun.model;

public class GoodsInfoEvaluateUser {
}
