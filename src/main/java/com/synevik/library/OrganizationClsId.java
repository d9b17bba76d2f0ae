/*
 * Organization whose identity is its clsId: equality accepts any Organization with an equal
 * getClsId, and hashCode and toString derive from clsId alone.
 */
package com.synevik.library;

final class OrganizationClsId extends ReportModel.Part.Section.Organization {
    private String clsId;

    @Override
    public String getClsId() {
        return this.clsId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReportModel.Part.Section.Organization)) {
            return false;
        }
        ReportModel.Part.Section.Organization other = (ReportModel.Part.Section.Organization) o;
        return this.clsId.equals(other.getClsId());
    }

    @Override
    public int hashCode() {
        // Yields 1000003 XOR clsId.hashCode(); for clsId "a" (hash 97) that is 999970. A null
        // clsId throws here and in equals.
        int h = 1;
        h *= 1000003;
        h ^= this.clsId.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Organization{clsId=" + clsId + "}";
    }
}
