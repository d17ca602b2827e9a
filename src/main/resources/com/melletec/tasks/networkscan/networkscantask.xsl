<?xml version="1.0" encoding="UTF-8"?>
<!-- The report of a network scan (as XMLUtil writes it): each range scanned with its addresses
     and their answers, then the totals or the failure. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>

  <xsl:template match="/report">
    <html>
      <body>
        <h2><xsl:value-of select="header/title"/></h2>
        <p><xsl:value-of select="header/date"/></p>
        <xsl:apply-templates select="data/range"/>
        <xsl:if test="data/failed">
          <p><b><xsl:value-of select="data/failed"/></b></p>
        </xsl:if>
        <xsl:if test="data/scanned">
          <p>Scanned: <xsl:value-of select="data/scanned"/><br/>
          Discovered: <xsl:value-of select="data/discovered"/></p>
        </xsl:if>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="range">
    <h3><xsl:value-of select="range-type"/>: <xsl:value-of select="range-start"/> - <xsl:value-of select="range-end"/></h3>
    <xsl:if test="row">
      <table border="1" cellspacing="0" cellpadding="2">
        <tr><th>IP</th><th>Read community</th><th>Write community</th><th>Response</th></tr>
        <xsl:apply-templates select="row"/>
      </table>
    </xsl:if>
  </xsl:template>

  <xsl:template match="row">
    <tr>
      <td><xsl:value-of select="ip"/></td>
      <td><xsl:value-of select="read-community"/></td>
      <td><xsl:value-of select="write-community"/></td>
      <td><xsl:value-of select="response"/></td>
    </tr>
  </xsl:template>
</xsl:stylesheet>
