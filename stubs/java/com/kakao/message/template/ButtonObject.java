// Stand-in for the Kakao message template SDK (not served): a titled button with its link.
package com.kakao.message.template;

public class ButtonObject {

    private final String title;
    private final LinkObject link;

    public ButtonObject(String title, LinkObject link) {
        this.title = title;
        this.link = link;
    }

    @Override
    public String toString() {
        return "button{title=" + title + ", " + link + "}";
    }
}
