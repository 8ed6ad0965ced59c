/*
 * Lists school item categories, each tagged with an int code, where -1 marks NONE.
 */
package com.ixteto.modelblib.lib.domain.model.school.bean.enums;

public enum SchoolItemType {

    NONE(-1),COMMON(0), INSTRUCTION(1), FLYKNOWLEDGE(2), SIMULATE(3),ON_BOARDING(4);

    private final int value;


    SchoolItemType(int value) {
        this.value = value;
    }

    private int getValue() {
        return this.value;
    }

     /**
      * Overloads rather than overrides equals(Object) and compares the int codes; a null argument
      * gives false.
      */
     public boolean equals(SchoolItemType other) {
        if (other == null) return false;
        return this.value == other.getValue();
    }

    public boolean isNone(){
        return -1 == this.value;
    }
}
