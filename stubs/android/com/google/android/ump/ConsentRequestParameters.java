// Stand-in for Google's User Messaging Platform (consent SDK; needs Google's servers): parameters with nothing in them.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
