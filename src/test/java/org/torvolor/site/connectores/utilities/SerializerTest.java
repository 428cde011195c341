/*
 * Checks Serializer through both its String and its stream forms. The String form starts with an
 * ISO-8859-1 XML declaration and the stream form writes none. A string read back comes out equal.
 * An object that can't be written gives null from the String form but an XStreamException from the
 * stream form. Text that isn't XML, or that names a type not allowed, reads back as null.
 */
package org.torvolor.site.connectores.utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Optional;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.thoughtworks.xstream.XStreamException;

public class SerializerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes through the stream overloads into a temporary file and returns its text; a null alias
	 * picks the overload without an alias.
	 */
	private String written(Object obj, String alias) throws Exception {
		File file = folder.newFile();
		try (FileOutputStream stream = new FileOutputStream(file)) {
			if (alias == null) {
				Serializer.SerializeObject(obj, stream);
			} else {
				Serializer.SerializeObject(obj, stream, alias);
			}
		}
		return Files.readString(file.toPath());
	}

	@Test
	public void objectsAreWrittenWithAnAlias() throws Exception {
		Assert.assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<saludo>hola</saludo>",
				Serializer.SerializeObject("hola", "saludo"));
		Assert.assertEquals("<saludo>hola</saludo>", written("hola", "saludo"));
	}

	@Test
	public void withoutAnAliasAStringIsReadBackEqual() throws Exception {
		Assert.assertEquals("hola", Serializer.DesSerializeObject(Serializer.SerializeObject("hola")));
		Assert.assertEquals("hola", Serializer.DesSerializeObject(written("hola", null)));
	}

	@Test
	public void anObjectThatCanNotBeWrittenIsNoSuccess() {
		Assert.assertNull(Serializer.SerializeObject(Optional.of("hola")));
		Assert.assertThrows(XStreamException.class, () -> written(Optional.of("hola"), null));
	}

	@Test
	public void textThatIsNotXmlOrNamesATypeOutsideTheAllowedGivesNull() {
		Assert.assertNull(Serializer.DesSerializeObject("esto no es xml"));
		// Well-formed XML is not enough: this element names a type the reader doesn't allow, so
		// the result is null and no exception is thrown.
		Assert.assertNull(Serializer.DesSerializeObject("<awt-color><red>1</red><green>2</green><blue>3</blue><alpha>255</alpha></awt-color>"));
	}
}
