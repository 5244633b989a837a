// Stand-in for the Kakao Link SDK (not served): the answer to a sent link.
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
