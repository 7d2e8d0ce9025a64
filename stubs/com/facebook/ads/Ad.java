// Stand-in for Facebook Audience Network's ad type that its listeners receive.
package com.facebook.ads;

public interface Ad {
}
