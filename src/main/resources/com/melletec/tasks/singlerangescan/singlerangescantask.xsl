<?xml version="1.0" encoding="UTF-8"?>
<!-- A single range scan writes the same report as a network scan. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="../networkscan/networkscantask.xsl"/>
</xsl:stylesheet>
