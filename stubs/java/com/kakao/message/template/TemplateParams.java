// Stand-in for the Kakao message template SDK (not served): the base type of the templates sendDefault takes.
package com.kakao.message.template;

public abstract class TemplateParams {
}
