package org.torvolor.site.connectores.utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SerializerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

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
	public void textThatIsNotXmlGivesNull() {
		Assert.assertNull(Serializer.DesSerializeObject("esto no es xml"));
	}
}
