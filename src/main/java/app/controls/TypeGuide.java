package app.controls;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder. equals and hashCode both cover pageNumber, pageType, style and url. Keep the two
 * in step when adding a field.
 */
public final class TypeGuide {
    public final String pageType;
    public final int pageNumber;
    public final String style;
    public final String url;

    public TypeGuide(int i, String pageType, String style, String str2) {
        this.pageNumber = i;
        this.pageType = pageType;
        this.style = style;
        this.url = str2;
    }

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
        // Fields are combined with the multiplier 31 in a fixed order. Only style may be null
        // here; a null pageType or url makes hashCode throw.
        int hashCode = Integer.hashCode(this.pageNumber) * 31;
        int hashCode2 = (this.pageType.hashCode() + hashCode) * 31;
        String str = this.style;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        return this.url.hashCode() + hashCode3;
    }

    @Override
    public final String toString() {
        int i = this.pageNumber;
        String str = this.pageType;
        String str2 = this.style;
        String str3 = this.url;
        StringBuilder sb = new StringBuilder("TypeGuide(pageNumber=");
        sb.append(i);
        sb.append(", pageType=");
        sb.append(str);
        sb.append(", style=");
        sb.append(str2);
        sb.append(", url=");
        sb.append(str3);
        sb.append(")");
        return sb.toString();
    }
}
