/*
 * Empty package-private class with no members or behaviour.
 */
package com.rallelin.mllmattress.adapter.category;

class CategoryStub2 {
}
