// Stand-in for the outside framework's UIData (com.talrinor.maframe): the marker type of a
// screen's state that an activity keeps across its fragments.
package com.talrinor.maframe;

import java.io.Serializable;

public interface UIData extends Serializable {
}
