// Stand-in for the AppLovin ad SDK: an ad; none is ever served here.
package com.applovin.mediation;

public interface MaxAd {
}
