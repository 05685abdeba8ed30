// Stand-in for the AppLovin ad SDK: the configuration handed to an initialisation listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
