/*
 * Stand-in for AppLovin MAX's reward (an ad service).
 */
package com.applovin.mediation;

public class MaxReward {
}
