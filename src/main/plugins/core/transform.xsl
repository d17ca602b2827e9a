<?xml version="1.0" encoding="UTF-8"?>
<!-- The step that NMSImporter applies to a backup of the core plugin written by an older version
     (currVersion) to bring it one version up. Version 1 is the first: the backup is kept as it is. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:param name="currVersion"/>
  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
