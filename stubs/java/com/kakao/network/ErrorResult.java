// Stand-in for the Kakao SDK network module (not served): the failure type of a callback (never raised here).
package com.kakao.network;

public class ErrorResult {
}
