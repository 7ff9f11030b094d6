// Stand-in for the runtime's ButtonWrapper: a Button is a TextView with a text and an event.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
