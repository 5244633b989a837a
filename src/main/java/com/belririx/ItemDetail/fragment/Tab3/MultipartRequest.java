/*
 * Declares an empty public class with no fields or methods.
 */
package com.belririx.ItemDetail.fragment.Tab3;

public class MultipartRequest {
}
