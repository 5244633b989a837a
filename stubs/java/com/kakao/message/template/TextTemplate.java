// Stand-in for the Kakao message template SDK (not served): a text card with its link and button title.
package com.kakao.message.template;

public class TextTemplate extends TemplateParams {

    private final String text;
    private final LinkObject link;
    private final String buttonTitle;

    private TextTemplate(String text, LinkObject link, String buttonTitle) {
        this.text = text;
        this.link = link;
        this.buttonTitle = buttonTitle;
    }

    public static Builder newBuilder(String text, LinkObject link) {
        return new Builder(text, link);
    }

    @Override
    public String toString() {
        // Gives the card as plain text for a test to read.
        return "text{text=" + text + ", " + link + ", buttonTitle=" + buttonTitle + "}";
    }

    public static class Builder {
        private final String text;
        private final LinkObject link;
        private String buttonTitle;

        Builder(String text, LinkObject link) {
            this.text = text;
            this.link = link;
        }

        public Builder setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
            return this;
        }

        public TextTemplate build() {
            return new TextTemplate(text, link, buttonTitle);
        }
    }
}
