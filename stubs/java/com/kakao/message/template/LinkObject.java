// Stand-in for the Kakao message template SDK (not served): where a card or button leads.
package com.kakao.message.template;

public class LinkObject {

    private final Builder b;

    private LinkObject(Builder b) {
        this.b = b;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Prints every field, null included, so a test can look for parts such as the "no="
        // execution parameters in the card text.
        return "link{webUrl=" + b.webUrl + ", mobileWebUrl=" + b.mobileWebUrl
                + ", androidExecutionParams=" + b.androidExecutionParams + ", iosExecutionParams=" + b.iosExecutionParams + "}";
    }

    public static class Builder {
        private String webUrl;
        private String mobileWebUrl;
        private String androidExecutionParams;
        private String iosExecutionParams;

        public Builder setWebUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }

        public Builder setMobileWebUrl(String mobileWebUrl) {
            this.mobileWebUrl = mobileWebUrl;
            return this;
        }

        public Builder setAndroidExecutionParams(String androidExecutionParams) {
            this.androidExecutionParams = androidExecutionParams;
            return this;
        }

        public Builder setIosExecutionParams(String iosExecutionParams) {
            this.iosExecutionParams = iosExecutionParams;
            return this;
        }

        public LinkObject build() {
            return new LinkObject(this);
        }
    }
}
