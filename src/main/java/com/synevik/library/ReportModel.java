package com.synevik.library;

/**
 * The crash report model, down to the organization its application belongs to (OrganizationClsId).
 */
public abstract class ReportModel {
    /**
     * The nesting mirrors the report's path: Part, then Section, then Organization.
     */
    public abstract static class Part {
        public abstract static class Section {
            public abstract static class Organization {
                public abstract String getClsId();
            }
        }
    }
}
