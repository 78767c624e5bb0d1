/*
 * TypeGuide is an immutable value holding a page number, a page type, an optional style and a URL,
 * with field-by-field equals, hashCode and toString. Of the three strings, only style is treated
 * as nullable by hashCode.
 */
package app.controls;

import kotlin.jvm.internal.Intrinsics;

public final class TypeGuide {
    public final String pageType;
    public final int pageNumber;
    public final String style;
    public final String url;

    public TypeGuide(int pageNumber, String pageType, String style, String url) {
        this.pageNumber = pageNumber;
        this.pageType = pageType;
        this.style = style;
        this.url = url;
    }

    /**
     * Two guides are equal when the page numbers match and each of the three strings matches under
     * null-safe comparison.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof TypeGuide)) {
                return false;
            }
            TypeGuide other = (TypeGuide) obj;
            if (this.pageNumber != other.pageNumber) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pageType, other.pageType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.style, other.style)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, other.url)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is ((pageNumber hash × 31 + pageType hash) × 31 + style hash) × 31 + url hash.
        // For example, 1, "a", null, "b" gives (97 + 31) × 31 = 3968, then 3968 × 31 = 123008,
        // then 123008 + 98 = 123106.
        int numberHash = Integer.hashCode(this.pageNumber) * 31;
        // pageType.hashCode() is called directly, so a null pageType throws NullPointerException
        // here. The same holds for url below.
        int typeHash = (this.pageType.hashCode() + numberHash) * 31;
        String style = this.style;
        // A null style contributes 0 instead of throwing.
        int styleHash = (typeHash + (style == null ? 0 : style.hashCode())) * 31;
        return this.url.hashCode() + styleHash;
    }

    @Override
    public final String toString() {
        int pageNumber = this.pageNumber;
        String pageType = this.pageType;
        String style = this.style;
        String url = this.url;
        // For example, the output reads TypeGuide(pageNumber=1, pageType=a, style=null, url=b). A
        // null style prints as null.
        StringBuilder sb = new StringBuilder("TypeGuide(pageNumber=");
        sb.append(pageNumber);
        sb.append(", pageType=");
        sb.append(pageType);
        sb.append(", style=");
        sb.append(style);
        sb.append(", url=");
        sb.append(url);
        sb.append(")");
        return sb.toString();
    }
}
