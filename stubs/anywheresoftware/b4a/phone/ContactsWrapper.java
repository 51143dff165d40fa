// Stand-in for the B4A Phone library: one contact of the phone book.
package anywheresoftware.b4a.phone;

public class ContactsWrapper {
	public static class Contact {
		public int Id;
		public String DisplayName = "", Name = "", PhoneNumber = "";
	}
}
