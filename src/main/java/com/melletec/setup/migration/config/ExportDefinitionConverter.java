/*
 * Builds an ExportDefinition from XML for XStream: the root element's module and version
 * attributes, one IncludeClass per child element named by its name attribute, and that child's
 * exclude-attr and include-attr elements as text values in its two sets.
 */
package com.melletec.setup.migration.config;

import com.melletec.setup.migration.TrivialLogger;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 * XStream converter for {@link ExportDefinition}.
 */
public class ExportDefinitionConverter implements Converter {

	/**
	 * Used only for debug traces of each value read.
	 */
	private final static TrivialLogger log = TrivialLogger.getLogger(ExportDefinitionConverter.class);
	
	/**
	 * Marshalling is not supported; does nothing.
	 */
	public void marshal(Object source, HierarchicalStreamWriter writer,
			MarshallingContext context) {
	}

	/**
	 * Unmarshals an export definition element into an {@link ExportDefinition}.
	 */
	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {
		
		ExportDefinition ed = new ExportDefinition();
		ed.setModule(reader.getAttribute("module"));
		ed.setVersion(reader.getAttribute("version"));
		log.debug("module " + ed.getModule() + " version " + ed.getVersion());
		// Each moveDown must be matched by a moveUp so the reader returns to the parent before the
		// next hasMoreChildren check.
		while (reader.hasMoreChildren()) {
			reader.moveDown();
			IncludeClass ict = new IncludeClass();
			ict.setName(reader.getAttribute("name"));
			log.debug("include class " + ict.getName());
			while (reader.hasMoreChildren()) {
				reader.moveDown();
				// Grandchildren with any other node name are skipped, and repeated values collapse
				// because the sets are HashSets.
				if ("exclude-attr".equals(reader.getNodeName())) {
					ict.getExcludeAttr().add(reader.getValue());
					log.debug("exclude attribute " + reader.getValue());
				} else if ("include-attr".equals(reader.getNodeName())) {
					ict.getIncludeAttr().add(reader.getValue());
					log.debug("include attribute " + reader.getValue());
				}
				reader.moveUp();
			}
			ed.getIncludeClass().add(ict);
			reader.moveUp();
		}
		
		return ed;
	}

	/**
	 * Class {@link ExportDefinition} can be converted by this converter.
	 */
	public boolean canConvert(Class type) {
		// An exact class match, so subclasses of ExportDefinition are not handled by this
		// converter.
		return ExportDefinition.class.equals(type);
	}
}
