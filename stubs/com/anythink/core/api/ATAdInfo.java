// Stand-in for the TopOn SDK's ATAdInfo (ad services are not rebuilt): no ad is ever shown, so none is made.
package com.anythink.core.api;

public class ATAdInfo {
}
