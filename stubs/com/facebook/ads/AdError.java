// Stand-in for Facebook Audience Network's error that its listeners receive.
package com.facebook.ads;

public class AdError {
}
