// Stand-in for the outside framework's BuryModule (com.talrinor.maframe.bury): the module that
// tracking events are filed under.
package com.talrinor.maframe.bury;

public class BuryModule {
    public String moduleId;
    public String moduleName;
}
